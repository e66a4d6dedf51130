// Stand-in for CommonPullToRefresh (cptr): the shrunk `c_2`, the default refresh handler;
// a(frame) is called when a refresh begins.
package com.chanven.lib.cptr;

public abstract class c_2 {

    public abstract void a(d_2 frame);
}
