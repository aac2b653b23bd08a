/*
 * Event that carries one flag, showRed, which is set when the event is built and can be changed
 * through its setter.
 */
package cn.lorrilia.anyuan.event;

public class RequestMessageCompleteEvent {
    private boolean showRed;
    public RequestMessageCompleteEvent(boolean showRed){
        this.showRed = showRed;
    }

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }
}
