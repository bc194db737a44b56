/*
 * Shows a bottom sheet that lists elevators fetched page by page for a search keyword, lets the
 * user pick one and hands it to an ElevatorSelectListener on confirm. The constructor builds the
 * views and requests page 1 at once; pull-to-refresh resets the page to 1 and load-more advances
 * it, and both go through loadPage. Results arrive on the main thread in onPageLoaded, which
 * replaces the list for page 1 and appends otherwise, while onLoadError rolls back the page
 * counter. The items list is shared with the adapter, so it is changed in place and
 * notifyDataSetChanged follows.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.App;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.Elevator;
import com.solvebex.smart.model.PageResponse;
import com.solvebex.smart.net.Api;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import res.DimenRes;
import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

import network.ApiResponseTransformer;

import app.adapter.ElevatorAdapter;

import app.listener.ElevatorSelectListener;

import widget.LineDivider;

public class ElevatorPickerDialog extends Dialog {
    private ElevatorAdapter adapter;
    /**
     * Handed to the adapter in initView, so it is only ever cleared or appended to, never
     * replaced.
     */
    private List<Elevator> items = new ArrayList<>();
    private String keyword;
    private Context context;
    private ElevatorSelectListener selectListener;
    /**
     * Holds every request started by loadPage; dismiss disposes it, which cancels requests still
     * in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * page is 1-based and is the page most recently requested; pageSize also serves as the
     * full-page test in onPageLoaded.
     */
    private int page = 1, pageSize = 10;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout emptyView;
    private RecyclerView recyclerView;
    private Elevator selectedElevator;
    /**
     * Position of the last item matching selectedElevator; starts at 0 and is not reset between
     * loads.
     */
    private int selectedIndex = 0;

    public ElevatorPickerDialog(Context context, String searchText, Elevator initialElevator) {
        super(context, StyleRes.bottomDialog);
        this.context = context;
        this.keyword = searchText;
        this.selectedElevator = initialElevator;
        initView();
        loadPage();
    }

    private void initView() {
        View layout = LayoutInflater.from(context).inflate(LayoutIds.dialogElevatorPicker, null);
        TextView titleText = layout.findViewById(ViewIds.pickerTitle);
        ImageView closeButton = layout.findViewById(ViewIds.pickerClose);
        recyclerView = layout.findViewById(ViewIds.pickerList);
        emptyView = layout.findViewById(ViewIds.pickerEmpty);
        TextView confirmButton = layout.findViewById(ViewIds.pickerConfirm);
        refreshLayout = layout.findViewById(ViewIds.pickerRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        float dividerHeight = context.getResources().getDimension(DimenRes.dividerHeight);
       recyclerView.addItemDecoration(new LineDivider(context, LinearLayoutManager.VERTICAL, (int) dividerHeight, Color.WHITE));
       adapter = new ElevatorAdapter(context, items);
       recyclerView.setAdapter(adapter);
       // A tap in the list only records the choice; nothing is sent out until confirm.
       adapter.setSelectListener(elevator -> selectedElevator = elevator);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int height = display.getHeight();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Overrides the WRAP_CONTENT height set above: the sheet is 70% of the display height,
            // e.g. 2000 px gives 1400.
            layoutParams.height = (int) (height * 0.7);
            layoutParams.gravity = Gravity.BOTTOM;

            window.setAttributes(layoutParams);
        }
        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting to 1 makes onPageLoaded replace the list instead of appending to it.
                page = 1;
                loadPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page counter is raised before the request and lowered again if it fails.
                page ++;
                loadPage();
            }
        });
    }

    private void loadPage() {
        Api httpService = App.getHttpConfig().create(Api.class);
        // A new Api instance is created on each call. onErrorComplete turns a failure into plain
        // completion after onLoadError has run, so the bare subscribe() never receives an error.
        this.disposables.add(httpService.pageElevator(page, pageSize, keyword)
                .compose(new ApiResponseTransformer<PageResponse<Elevator>>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ElevatorPickerDialog::ignoreResult)
                .doOnSuccess(this::onPageLoaded)
                .doOnError(this::onLoadError)
                .onErrorComplete()
                .subscribe());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (this.selectListener != null) {
            // selectedElevator is null if no initial elevator was given and no row was tapped; the
            // listener receives it as is.
            this.selectListener.onElevatorSelected(selectedElevator);
        }
        dismiss();
    }

    // nothing to do when the request is subscribed
    private static void ignoreResult(Disposable e) {}

    /**
     * Example with pageSize 10: page 1 returning 10 items replaces the list and keeps load-more
     * on; page 2 returning 4 items appends them, giving 14, and turns load-more off because a
     * short page is taken as the last.
     */
    private void onPageLoaded(ApiResult<PageResponse<Elevator>> apiResult) {
        int dataCount = apiResult.getData().getList().size();
        if (this.page == 1) {
            this.items.clear();
            this.items.addAll(apiResult.getData().getList());
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
        } else {
            this.items.addAll(apiResult.getData().getList());
            refreshLayout.finishLoadMore();
        }
        if (dataCount < this.pageSize) {
            refreshLayout.setEnableLoadMore(false);
        }

        // The empty view shows only while no page has brought any item.
        if (this.items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Every item with the same id as selectedElevator is marked selected and selectedIndex
            // ends at the last match; with no match the list scrolls to the earlier selectedIndex.
            if (selectedElevator != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    if (selectedElevator.getId().equals(this.items.get(i).getId())) {
                        selectedIndex = i;
                        this.items.get(i).setSelect(true);
                    }
                }
                recyclerView.scrollToPosition(selectedIndex);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        Log.e("devlog", "apiResult.size:" + this.items.size());
    }

    /**
     * Both finish calls run because the failure may come from either a refresh or a load-more.
     * Items already shown stay visible; the empty view replaces the list only when nothing has
     * loaded.
     */
    private void onLoadError(Throwable t) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (this.items.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        Log.e("devlog", "apiResult.e:" + t.getMessage());
    }

    @Override
    public void dismiss() {
        // Disposing after super.dismiss stops results from reaching onPageLoaded or onLoadError
        // once the dialog is gone; a disposed CompositeDisposable also disposes anything added to
        // it later.
        super.dismiss();
        this.disposables.dispose();
    }

    public void setSelectListener(ElevatorSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
