/*
 * Turns a page code into a message for ViewRegistry: codes 1 through 9 pass through unchanged and
 * anything else becomes -1. Example: dispatchPage(7) posts message 7, which DispatchHandler
 * answers by reloading the settings panels, while dispatchPage(12) posts -1, which falls to the
 * default case.
 */
package com.valrelio.alarmix.dispatch.registry;

import com.valrelio.alarmix.dispatch.LoadPageTask;

public final class PageLoader {
    private static ViewRegistry registry;

    public PageLoader() {
        new LoadPageTask(this, -1);
        // The static field is set again on every construction, always to the same registry
        // singleton.
        registry = ViewRegistry.getInstance();
    }

    public final void dispatchPage(final int type) {
        final int page;

        switch (type) {
            case 1: {
                page = 1;
                break;
            }
            case 2: {
                page = 2;
                break;
            }
            case 3: {
                page = 3;
                break;
            }
            case 4: {
                page = 4;
                break;
            }
            case 5: {
                page = 5;
                break;
            }
            case 6: {
                page = 6;
                break;
            }
            case 7: {
                page = 7;
                break;
            }
            case 8: {
                page = 8;
                break;
            }
            case 9: {
                page = 9;
                break;
            }
            default: {
                page = -1;
            }
        }

        registry.dispatchMessage(this, page);
    }
}
