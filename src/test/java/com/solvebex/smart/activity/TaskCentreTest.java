/*
 * Drives the CCIS screens through Robolectric against a Backend seeded with one task of three
 * devices and two notices. open points any given intent at the requested screen before building
 * it, so an intent captured from one screen can open the next. The tests cover the counts on the
 * CCIS screen and its two entries, the path from the task list to a task's detail with its device
 * filter, and deleting a notice after confirming.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.ViewIds;
import standin.Backend;

/** The CCIS task centre: counts, update tasks with their devices by state, notices. */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    /**
     * Each test method gets its own Backend instance.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.start().pointApp();
        // Map.of is immutable, so the task is copied into a HashMap and the device list is added
        // to it afterwards. The totals match the devices: three in all, one completed, two failed.
        Map<String, Object> task = new HashMap<>(Map.of("id", "t1", "name", "Spring notice", "type", 3, "total", 3,
                "completedTotal", 1, "failedTotal", 2, "updatingTotal", 0, "createName", "Alice", "content", "Lift service on Monday"));
        // Two of the three devices share one status value. The failed filter later expects exactly
        // two rows.
        task.put("devices", List.of(Map.of("deviceId", "D1", "deviceName", "Hall", "status", 1000),
                Map.of("deviceId", "D2", "deviceName", "Gate", "status", 1001),
                Map.of("deviceId", "D3", "deviceName", "Roof", "status", 1001)));
        backend.tasks.add(task);
        // The notices are kept in order, n1 then n2. The delete test taps the first row and
        // expects n2 to be left.
        backend.notices.add(new HashMap<>(Map.of("id", "n1", "title", "Lift service", "content", "Monday", "displays", 4)));
        backend.notices.add(new HashMap<>(Map.of("id", "n2", "title", "Fire drill", "content", "Friday", "displays", 2)));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setClass changes the given intent itself and replaces any component already set, such as
        // the one on the intent captured from the task list.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void ccisShowsTaskCountsAndOpensBothLists() {
        CcisSystemActivity activity = open(CcisSystemActivity.class, new Intent());
        TextView failed = activity.findViewById(ViewIds.ccisFailed);
        // The counts arrive asynchronously, so the test waits for the failed label before checking
        // the completed label.
        Ui.until(() -> "Failed 2".contentEquals(failed.getText()));
        assertEquals("Completed 1", ((TextView) activity.findViewById(ViewIds.ccisCompleted)).getText().toString());
        Ui.tap(activity.findViewById(ViewIds.ccisTasks));
        // Each tap starts its own activity, and reading it removes it from the queue before the
        // next tap.
        assertEquals(TaskListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(activity.findViewById(ViewIds.ccisNotices));
        assertEquals(NoticeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskOpensItsDetailWithDevicesFilteredByState() {
        TaskListActivity list = open(TaskListActivity.class, new Intent());
        RecyclerView tasks = list.findViewById(ViewIds.recyclerView);
        Ui.until(() -> tasks.getChildCount() == 1);
        Ui.tap(tasks.getChildAt(0));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The detail is opened with the task's id in the task_id extra.
        assertEquals("t1", detailIntent.getStringExtra("task_id"));

        TaskDetailActivity detail = open(TaskDetailActivity.class, detailIntent);
        RecyclerView devices = detail.findViewById(ViewIds.recycler_view);
        // Before any filter is chosen, all three devices are listed.
        Ui.until(() -> devices.getAdapter().getItemCount() == 3);
        assertEquals("Spring notice", ((TextView) detail.findViewById(ViewIds.label_seven)).getText().toString());
        // label_one shows the task's total.
        assertEquals("3", ((TextView) detail.findViewById(ViewIds.label_one)).getText().toString());

        Ui.tap(detail.findViewById(ViewIds.label_two));
        Ui.until(() -> Ui.popup() != null && Ui.find(Ui.popup(), ViewIds.list) != null
                && ((ViewGroup) Ui.find(Ui.popup(), ViewIds.list)).getChildCount() > 2);
        Ui.tap(((ViewGroup) Ui.find(Ui.popup(), ViewIds.list)).getChildAt(2));
        // Choosing the third option drops the list from three to two devices and sets the filter
        // label to "Failed".
        Ui.until(() -> devices.getAdapter().getItemCount() == 2);
        assertEquals("Failed", ((TextView) detail.findViewById(ViewIds.label_two)).getText().toString());
    }

    @Test
    public void noticeIsDeletedAfterConfirmation() throws Exception {
        NoticeListActivity activity = open(NoticeListActivity.class, new Intent());
        RecyclerView notices = activity.findViewById(ViewIds.swipe_recycler_view);
        // The adapter can hold items before any row is laid out. The child count check makes sure
        // getChildAt(0) returns a view.
        Ui.until(() -> notices.getAdapter().getItemCount() == 2 && notices.getChildCount() > 0);
        Ui.tap(notices.getChildAt(0).findViewById(ViewIds.item_action));
        Ui.until(() -> activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton) != null);
        Ui.tap(activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton));

        Ui.until(() -> notices.getAdapter().getItemCount() == 1);
        // Only n2 is left on the backend, so the deleted notice was n1, the first row.
        assertEquals("n2", backend.notices.get(0).get("id"));
    }
}
