// Stand-in for Material Dialogs: DialogAction, the button a callback fires for.
package com.afollestad.materialdialogs;

/**
 * Only two values here; the real enum also has NEUTRAL.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
