package com.chartboost.sdk;

/**
 * Stand-in for the outside Chartboost SDK's delegate interface. Nothing calls it here: the
 * stand-in Chartboost fires no callbacks.
 */
public interface ChartboostDelegate {
	boolean a();

	boolean a(String location);

	void b();

	boolean b(String location);

	boolean c();

	void c(String location);

	void d();

	void d(String location);

	void e();

	void e(String location);

	void f();

	void f(String location);

	void g();

	void g(String location);

	boolean h();
}
