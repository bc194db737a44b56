package preview;

public interface PreviewListener {
    void onClose();
}
