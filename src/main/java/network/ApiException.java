package network;

import com.solvebex.smart.model.ApiResult;

/**
 * An answer whose code is not success, carried down the error path of an API call.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String errorMessage;

    public ApiException(ApiResult<?> result) {
        super(result.getCode() + " " + result.getMessage());
        this.code = result.getCode();
        this.errorMessage = result.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
