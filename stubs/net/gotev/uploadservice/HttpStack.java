// Stand-in for gotev uploadservice's HttpStack (not served by any registry).
package net.gotev.uploadservice;

public interface HttpStack {
}
