/*
 * Records a located pattern as its sequence number, its counts and two points at startX and endX
 * on row y. Equality and hashCode use only the sequence, so sets with the same sequence but
 * different counts or positions count as equal. The counts array is stored as passed, and
 * getCounts and getPoints return the stored arrays themselves.
 */
package app.decode;

import com.google.zxing.ResultPoint;

/**
 * 一个结果点的集合
 *
 */
public final class ResultPointSet {

    private final int sequence;
    private final int[] counts;
    private final ResultPoint[] points;

    /**
     *
     * @param sequence  序号
     * @param counts 计数
     * @param startX 起点X
     * @param endX 终点X
     * @param y 行
     */
    public ResultPointSet(int sequence, int[] counts, int startX, int endX, int y) {
        this.sequence = sequence;
        this.counts = counts;
        this.points = new ResultPoint[2];
        this.points[0] = new ResultPoint((float) startX, (float) y);
        this.points[1] = new ResultPoint((float) endX, (float) y);
    }

    /**
     * 结果里的二个点（起点，终点）
     */
    public ResultPoint[] getPoints() {
        return this.points;
    }

    /**
     * 返回计数
     */
    public int[] getCounts() {
        return this.counts;
    }


    public int getSequence() {
        return this.sequence;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResultPointSet
                && this.sequence == ((ResultPointSet) o).sequence;
    }

    @Override
    public int hashCode() {
        return this.sequence;
    }

}
