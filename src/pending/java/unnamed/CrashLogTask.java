/*
 * Runnable that branches on the runtime type of a Transfer. For an ErrorLog it passes the log to
 * owner.this$0.v. If that returns a result, it calls A with the log's id when callback.a() returns
 * true, then posts callback.b with the result to the main thread. A null result, HandledErrorLog,
 * UserErrorLog and other types lead to no callback.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.crashes.Crashes$b;

import java.util.UUID;

public class CrashLogTask implements Runnable {

	public final Crashes$b owner;
	public final Transfer report;
	public final Crashes.c callback;

	public CrashLogTask(Crashes$b owner, Transfer report, Crashes.c callback) {
		this.owner = owner;
		this.report = report;
		this.callback = callback;
	}

	@Override
	public void run() {
		Transfer report = this.report;
		if (report instanceof ErrorLog) {
			final ErrorLog errorLog = (ErrorLog) report;
			final ValueHolder3 errorReport = owner.this$0.v(errorLog);
			UUID id = errorLog.id;
			if (errorReport != null) {
				if (callback.a()) {
					owner.this$0.A(id);
				}
				// errorReport is final so the anonymous Runnable can capture it. callback.b runs
				// on the main thread, after A whenever A was called.
				ThreadUtils.runOnMain(new Runnable() {

					@Override
					public void run() {
						callback.b(errorReport);
					}
				});
			} else {
				String message = "Cannot find crash report for the error log: " + id;
			}
		} else if (!(report instanceof HandledErrorLog) && !(report instanceof UserErrorLog)) {
			report.getClass().getName();
		}
	}
}
