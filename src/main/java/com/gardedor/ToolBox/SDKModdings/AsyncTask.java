/*
 * execute starts a new thread that runs doInBackground and hands its result to onPostExecute on
 * that same thread; it returns this at once, and each call starts another thread.
 */
package com.gardedor.ToolBox.SDKModdings;

/**
 * AsyncTask without android.jar: execute runs doInBackground on a thread of its own, then
 * onPostExecute with its result on that thread. A task may be executed again.
 */
public abstract class AsyncTask<Params, Progress, Result> {
	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				onPostExecute(doInBackground(params));
			}
		}).start();
		return this;
	}
}
