/*
 * Receives Chartboost SDK callbacks for a PrefaceActivity. Every boolean callback answers true,
 * and every void callback only writes an info log line tagged "Preface" that names the event and,
 * where one is passed, the location string. The stored activity reference is never read by these
 * methods.
 */
package com.daltalor.studio.preface2;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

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
	public boolean a(String location) {
		Log.i("Preface", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
        return true;
	}

	@Override
	public void b() {
		Log.i("Preface", "MORE APPS CACHED");
	}

	@Override
	public boolean b(String location) {
		Log.i("Preface", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
        return true;
	}

	@Override
	public void c(String location) {
		Log.i("Preface", "INTERSTITIAL '" + location + "' CACHED");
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
	public void d(String location) {
		Log.i("Preface", "INTERSTITIAL '" + location + "' REQUEST FAILED");
	}

	@Override
	public void e() {
		Log.i("Preface", "MORE APPS DISMISSED");
	}

	@Override
	public void e(String location) {
		Log.i("Preface", "INTERSTITIAL '" + location + "' DISMISSED");
	}

	@Override
	public void f() {
		Log.i("Preface", "MORE APPS CLOSED");
	}

	@Override
	public void f(String location) {
		Log.i("Preface", "INSTERSTITIAL '" + location + "' CLOSED");
		
	}

	@Override
	public void g() {
		Log.i("Preface", "MORE APPS CLICKED");
	}

	@Override
	public void g(String location) {
		Log.i("Preface", "DID CLICK INTERSTITIAL '" + location + "'");
	}

	@Override
	public boolean h() {
		return true;
	}

}
