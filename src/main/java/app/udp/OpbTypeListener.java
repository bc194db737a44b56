package app.udp;

/**
 * Result of the OPB type setting (reply 0x14): true on success.
 */
public interface OpbTypeListener {

    void onOpbTypeUpdated(boolean success);
}
