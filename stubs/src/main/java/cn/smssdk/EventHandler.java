// Stand-in for SMSSDK's EventHandler: receives the outcome of an SMSSDK request.
package cn.smssdk;

public abstract class EventHandler {

    public abstract void afterEvent(int event, int result, Object data);
}
