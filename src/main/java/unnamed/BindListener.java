/*
 * Two-outcome result callback; AddResponseCallback passes its stored content and parent id as
 * token and type.
 */
package unnamed;

/** 请求结果回调 */
public interface BindListener {
    void onFailure();

    void onSuccess(String token, String type);

}
