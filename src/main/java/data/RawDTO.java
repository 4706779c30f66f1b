package data;

import java.util.List;

/**
 * New raw samples: one list a channel, in the device's channel order.
 */
public class RawDTO {

    private final List<Double>[] dataList;

    /**
     * The array is kept as given, not copied.
     */
    public RawDTO(List<Double>[] dataList) {
        this.dataList = dataList;
    }

    public List<Double>[] getDataList() {
        return dataList;
    }
}
