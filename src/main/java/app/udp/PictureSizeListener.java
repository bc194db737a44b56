package app.udp;

/**
 * Only the left-top corner and the right-bottom X are passed.
 */
public interface PictureSizeListener {

    /**
     * 图片范围更新
     */
    void onRangeUpdated(int leftTopX, int leftTopY, int rightBottomX);
}
