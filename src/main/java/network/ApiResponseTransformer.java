package network;

import com.solvebex.smart.model.ApiResult;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

/**
 * Lets successful answers through and turns any other into an ApiException.
 */
public class ApiResponseTransformer<T> implements SingleTransformer<ApiResult<T>, ApiResult<T>> {
    @Override
    public SingleSource<ApiResult<T>> apply(Single<ApiResult<T>> upstream) {
        return upstream.flatMap(result -> result.isSuccessful() ? Single.just(result) : Single.error(new ApiException(result)));
    }
}
