/*
 * Runnable that tells the scheduler service the given job is finished.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinisher implements Runnable {
    public final JobParameters params;
    public final JobInfoSchedulerService service;

    public JobFinisher(JobInfoSchedulerService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        JobService service = this.service;
        JobParameters params = this.params;
        int unused = JobInfoSchedulerService.b;
        // Passing false tells the system not to reschedule this job.
        service.jobFinished(params, false);
    }
}
