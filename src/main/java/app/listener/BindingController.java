package app.listener;

/**
 * The actions of the bind status dialog's buttons, one per state.
 */
public interface BindingController {
    /**
     * None of these methods has a default, so an implementer must supply all eight.
     */
    void onChangeBindAction();

    void onUnBindSuccessAction();

    void onUnBindingAction();

    void onBindingAction();

    void onBindUnBindingAction();

    void onBindBoundedUnBindSuccessAction();

    void onBindSuccessAction();

    void onBindBoundedAction();
}
