/*
 * Groups small event payload classes as static nested types with public fields and no logic beyond
 * assigning them. TeamFolderFragment subscribes to FolderUpdateEvent through EventBus and reloads
 * its folder list from page 1 when one arrives. Classes without fields carry meaning only through
 * their type.
 */
package com.valtevio.camera.event;

import com.valtevio.camera.bean.TemplateOption;

public class CameraEvents {
    public static class CountEvent {
        public int count;

        public CountEvent(int count) {
            this.count = count;
        }
    }

    public static class RefreshEvent {
    }

    public static class FolderUpdateEvent {

    }

    /**
     * The STATE_ values are not stored by this event; an instance carries only the uploaded and
     * total counts plus a path.
     */
    public static class UploadStateEvent {
        public static int STATE_IDLE = 0;
        public static int STATE_RUNNING = 1;
        public static int STATE_DONE = 2;

        public int uploadedCount, totalCount;
        public String path;

        public UploadStateEvent(int uploadedCount, int totalCount, String path) {
            this.uploadedCount = uploadedCount;
            this.totalCount = totalCount;
            this.path = path;
        }
    }

    /**
     * Carries both the template id and the template object, together with whether it was selected.
     */
    public static class TemplateSelectEvent {
        public int templateId;
        public boolean selected;
        public TemplateOption template;

        public TemplateSelectEvent(int templateId, boolean selected, TemplateOption template) {
            this.templateId = templateId;
            this.selected = selected;
            this.template = template;
        }
    }

    /**
     * Has no constructor, so token stays null until a sender assigns it.
     */
    public static class TokenEvent {
        public String token;
    }

    public static class LoginEvent {
    }

    public static class LogoutEvent {
    }

    public static class IdEvent {
        public int id;

        public IdEvent(int id) {
            this.id = id;
        }
    }

    public static class PairStringEvent {
        public String key, value;

        public PairStringEvent(String k, String v) {
            key = k;
            value = v;
        }
    }

    public static class NameIdEvent {
        public String name;
        public int id;

        public NameIdEvent(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }

    /** Account details were edited: the account screen reloads them. */
    public static class EditSuccess {
    }

    public static class ExitLogin {
    }

    /** A watermark template changed: its editor closes. */
    public static class WatermarkChange {
    }

    public static class EmptyEvent {
        public EmptyEvent() {
        }
    }

    public static class PositionEvent {
        public int position;

        public PositionEvent(int pos) {
            this.position = pos;
        }
    }

    /**
     * Bundles the page index, the page size and whether another page exists into a single event.
     */
    public static class PageChangeEvent {
        public int page;
        public int pageSize;
        public boolean hasMore;

        public PageChangeEvent(int page, int pageSize, boolean hasMore) {
            this.page = page;
            this.pageSize = pageSize;
            this.hasMore = hasMore;
        }
    }
}
