// Stand-in for CommonPullToRefresh (cptr): the shrunk `c.g`, the load-more listener; a() loads more.
package com.chanven.lib.cptr.c;

public interface g {

    void a();
}
