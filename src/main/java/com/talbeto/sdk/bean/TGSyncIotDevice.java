/*
 * Describes one IoT device together with its place in a paged exchange. operateType, totalCount
 * and currentIndex frame the transfer, while deviceType, mac, name, iconName and a list of typed
 * data items describe the device. All fields are stored as given, with no check that currentIndex
 * lies within totalCount.
 */
package com.talbeto.sdk.bean;

import java.util.List;

/**
 * One IoT device as exchanged with the watch, with its paging position.
 */
public class TGSyncIotDevice {
    private int operateType;
    private int totalCount;
    private int currentIndex;
    private int deviceType;
    /**
     * The strings are null until set, and nothing here formats or validates the MAC text.
     */
    private String mac;
    private String name;
    private String iconName;
    private List<ItemBean> items;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One data item of the device.
     */
    public static class ItemBean {
        /**
         * itemData is a byte array kept by reference, so changing the array after setItemData also
         * changes what getItemData returns; itemType is not checked against its length.
         */
        private int itemType;
        private byte[] itemData;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public byte[] getItemData() {
            return itemData;
        }

        public void setItemData(byte[] itemData) {
            this.itemData = itemData;
        }
    }
}
