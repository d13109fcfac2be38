package stubserver;

import com.google.gson.JsonObject;

/** A failed API call: answered as {"code":code,"msg":message,"data":null} with HTTP 200. */
final class Fail extends RuntimeException {

    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }

    Fail(String msg) {
        this(ShopServer.FAILURE, msg);
    }

    /** Fails with msg when the condition holds. */
    static void when(boolean condition, String msg) {
        if (condition) {
            throw new Fail(msg);
        }
    }

    /** The object, or a failure with msg when it is missing. */
    static JsonObject need(JsonObject o, String msg) {
        when(o == null, msg);
        return o;
    }
}
