package app.udp;

/**
 * A picture size the display asks for (reply 0x30): its type, width and height.
 */
public interface PictureSizeListener {

    /**
     * 图片范围更新
     */
    void onPictureSize(int type, int width, int height);
}
