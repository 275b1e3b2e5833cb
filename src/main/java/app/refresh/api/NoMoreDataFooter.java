package app.refresh.api;

import androidx.annotation.RestrictTo;

public interface NoMoreDataFooter extends RefreshElement {
    /**
     * 设置是否没有数据
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
