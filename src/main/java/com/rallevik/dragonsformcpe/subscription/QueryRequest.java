package com.rallevik.dragonsformcpe.subscription;

public final class QueryRequest {
    public final PlayBillingHelper helper;
    public final boolean showResult;

    public QueryRequest(PlayBillingHelper helper, boolean z) {
        this.helper = helper;
        this.showResult = z;
    }
}
