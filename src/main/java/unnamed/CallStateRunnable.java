/*
 * Runs against a session when ringing ends: if a call is active it stores the video flag in
 * canStart and settles callStatus, then, in every case, it fires the session's ring timeout.
 */
package unnamed;

public final class CallStateRunnable implements java.lang.Runnable {
                    public final WebRtcCallManager session;
                    public final boolean video;
                    @Override
                    public final void run() {
                        if (WebRtcCallManager.isInCall()) {
                            session.canStart = video;
                            if (session.caller) {
                                session.callStatus = "decline";
                            } else {
                                // As callee, only a "miss" status becomes "decline"; any other
                                // value, null included, is kept unchanged.
                                session.callStatus = !"miss".equals(session.callStatus) ? session.callStatus : "decline";
                            }
                        }
                        session.ringTimeout.run();
                    }
                    public CallStateRunnable(WebRtcCallManager session, boolean video) {
                        this.session = session;
                        this.video = video;
                    }
                }
