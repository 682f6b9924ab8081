// Stand-in for Google Play services' Task (not served here): a finished task, successful when it has a result.
package com.google.android.gms.tasks;

public class Task<T> {
	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public boolean isSuccessful() {
		return result != null;
	}

	public T getResult() {
		return result;
	}
}
