/*
 * Holds the three-level feedback choice tree, in which a reason has scenes and a scene has
 * subtypes. Each node has an id, an input flag and a map from locale key to display text.
 * FeedbackApi fills the tree by adding to the collections that the getters return, and
 * FeedbackController reads the flags and predicates to choose the next page.
 */
package com.ixtafen.feedback.internal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FeedbackReason {
    public final String id;
    public final boolean input;
    /**
     * Locale key to display text, filled through putLocales.
     */
    public final Map<String, String> descriptions = new ArrayMap<>();
    
    /**
     * Returned as is by getScenes, so callers add to this list directly.
     */
    public final List<Scene> scenes = new ArrayList<>();

    public FeedbackReason(String id, boolean input) {
        this.id = id;
        this.input = input;
    }

    @NonNull
    public Map<String, String> getDescriptions() {
        return descriptions;
    }

    public String getId() {
        return id;
    }

    @NonNull
    public List<Scene> getScenes() {
        return scenes;
    }

    public boolean isDirectSubmit() {
        // True only for a reason with no scenes that is not an input reason.
        return scenes.isEmpty() && !input;
    }

    public boolean isInput() {
        return input;
    }

    public boolean isCustomReason(){
        // Compares against one fixed id, the same id that SubtypeItem checks before it opens the
        // custom reason dialog.
        return "xd45kd8jfn661jqa".equals(id);
    }

    @NonNull
    @Override
    public String toString() {
        return "FeedbackReason{" +
                "id=" + id +
                ", descriptions=" + descriptions +
                ", scenes=" + scenes +
                '}';
    }

    public static final class Scene {
        public final String id;
        public final boolean input;
        public final Map<String, String> descriptions = new ArrayMap<>();
        public final List<Subtype> subtypes = new ArrayList<>();

        public Scene(String id, boolean input) {
            this.id = id;
            this.input = input;
        }

        public Map<String, String> getDescriptions() {
            return descriptions;
        }

        public String getId() {
            return id;
        }

        /**
         * Returned as is, so parseSubtypes adds to this list directly.
         */
        public List<Subtype> getSubtypes() {
            return subtypes;
        }

        public boolean isInput() {
            return input;
        }

        public boolean isOtherScene(){
            // Compares against one fixed id; FeedbackController uses it to send every subtype of
            // this scene to the custom submit form.
            return "i75prmjxx42t7mya".equals(id);
        }

        @NonNull
        @Override
        public String toString() {
            return "Scene{" +
                    "id=" + id +
                    ", descriptions=" + descriptions +
                    ", subtypes=" + subtypes +
                    '}';
        }
    }

    /**
     * Leaf node of the tree; it has no child list.
     */
    public static final class Subtype {
        public final String id;
        public final boolean input;
        public final Map<String, String> descriptions = new ArrayMap<>();

        public Subtype(String id, boolean input) {
            this.id = id;
            this.input = input;
        }

        public Map<String, String> getDescriptions() {
            return descriptions;
        }

        public String getId() {
            return id;
        }

        public boolean isInput() {
            return input;
        }

        @NonNull
        @Override
        public String toString() {
            return "Subtype{" +
                    "id=" + id +
                    ", descriptions=" + descriptions +
                    '}';
        }
    }

}
