// Stand-in for CommonPullToRefresh (cptr): PtrDefaultHandler, the default refresh handler;
// onRefreshBegin(frame) is called when a refresh begins.
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
