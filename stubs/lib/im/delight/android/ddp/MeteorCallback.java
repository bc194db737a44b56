/*
 * Stand-in for Android-DDP (im.delight.android.ddp), which no registry here serves: the
 * callback a Meteor client reports to.
 */
package im.delight.android.ddp;

public interface MeteorCallback {
    void onConnect(boolean signedInAutomatically);

    void onDisconnect();

    void onException(Exception e);

    void onDataAdded(String collectionName, String documentID, String newValuesJson);

    void onDataChanged(String collectionName, String documentID, String updatedValuesJson, String removedValuesJson);

    void onDataRemoved(String collectionName, String documentID);
}
