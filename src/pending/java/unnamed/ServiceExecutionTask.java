/*
 * Task that saves a request together with its callback in the service's repository, then passes
 * the request to the service's scheduler with 1; it always returns null.
 */
package unnamed;

public final class ServiceExecutionTask implements TaskGuard.Task2 {
    
    public final PhotoStore service;
    public final PhotoRequest request;
    public final AutoValueOptions callback;

    @Override
    public Object execute() {
        PhotoStore service = this.service;
        service.repository.saveRequest(request, callback);
        service.scheduler.schedule(request, 1);
        return null;
    }

    public ServiceExecutionTask(PhotoStore service, PhotoRequest request,
                                AutoValueOptions callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }
}
