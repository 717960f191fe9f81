package com.daltalor.studio.preface2;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Every boolean callback returns true, and every void callback only logs. Nothing here changes
 * activity state.
 */
class ChartboostAdapter implements ChartboostDelegate {
    final PrefaceActivity activity;

    ChartboostAdapter(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean a() {
		return true;
	}

	@Override
	public boolean a(String arg0) {
		Log.i("Preface", "SHOULD REQUEST INSTERSTITIAL '" + arg0 + "'?");
        return true;
	}

	@Override
	public void b() {
		Log.i("Preface", "MORE APPS CACHED");
	}

	@Override
	public boolean b(String arg0) {
		Log.i("Preface", "SHOULD DISPLAY INTERSTITIAL '" + arg0 + "'?");
        return true;
	}

	@Override
	public void c(String arg0) {
		Log.i("Preface", "INTERSTITIAL '" + arg0 + "' CACHED");
	}

	@Override
	public boolean c() {
		Log.i("Preface", "SHOULD DISPLAY MORE APPS?");
        return true;
	}

	@Override
	public void d() {
		Log.i("Preface", "MORE APPS REQUEST FAILED");
	}

	@Override
	public void d(String arg0) {
		Log.i("Preface", "INTERSTITIAL '" + arg0 + "' REQUEST FAILED");
	}

	@Override
	public void e() {
		Log.i("Preface", "MORE APPS DISMISSED");
	}

	@Override
	public void e(String arg0) {
		Log.i("Preface", "INTERSTITIAL '" + arg0 + "' DISMISSED");
	}

	@Override
	public void f() {
		Log.i("Preface", "MORE APPS CLOSED");
	}

	@Override
	public void f(String arg0) {
		Log.i("Preface", "INSTERSTITIAL '" + arg0 + "' CLOSED");
		
	}

	@Override
	public void g() {
		Log.i("Preface", "MORE APPS CLICKED");
	}

	@Override
	public void g(String arg0) {
		Log.i("Preface", "DID CLICK INTERSTITIAL '" + arg0 + "'");
	}

	@Override
	public boolean h() {
		return true;
	}

}
