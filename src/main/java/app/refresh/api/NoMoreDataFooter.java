/*
 * RefreshComponent footer that accepts a no-more-data flag; setNoMoreData is limited to library
 * and subclass callers.
 */
package app.refresh.api;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface NoMoreDataFooter extends RefreshComponent {
    /**
     * 设置是否没有数据
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
