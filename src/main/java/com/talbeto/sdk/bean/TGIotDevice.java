/*
 * Mutable holder for one IoT device: mac and name strings, an icon name, an int device type and a
 * list of typed data items. Each ItemBean pairs an int type with a raw byte array that is not
 * parsed here, so what the bytes mean depends on itemType.
 */
package com.talbeto.sdk.bean;

import java.util.List;

/**
 * An IoT device known to the watch.
 */
public class TGIotDevice {
    private String mac;
    private String name;
    private String iconName;
    private int deviceType;
    /**
     * Null until setItems is called.
     */
    private List<ItemBean> items;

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

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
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
        private int itemType;
        /**
         * The array is stored and returned by reference with no copy, so a change to it from
         * either side shows in this item.
         */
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
