// Stand-in for UpdatePlugin: the shrunk `c_2`, its update builder. The app gives the plugin no
// update-check address (MainActivity runs its own check), so its check has nothing to ask.
package org.lzh.framework.updatepluginlib;

public class c_2 {

    /** create(). */
    public static c_2 a() {
        return new c_2();
    }

    /** check(). */
    public void b() {
    }
}
