// Stand-in for UpdatePlugin: UpdateBuilder. The app gives the plugin no update-check address
// (MainActivity runs its own check), so its check has nothing to ask.
package org.lzh.framework.updatepluginlib;

public class UpdateBuilder {

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
    }
}
