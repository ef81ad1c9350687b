/*
 * Maps one iTunes chart entry with Gson. Keys prefixed "im:" are bound through @SerializedName,
 * and the plain "title" key binds by field name. Every text value is wrapped in an object, so
 * reading one takes a getLabel() call, for example entry.getName().getLabel() for the track name.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_temp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * iTunes RSS JSON feed: feed.entry[] whose values are {"label": ...} objects under the "im:" names.
 */
public class Video_Itune {
    private FeedBean feed;

    public FeedBean getFeed() {
        return feed;
    }

    public static class FeedBean {
        private List<EntryBean> entry;

        public List<EntryBean> getEntry() {
            return entry;
        }

        public static class EntryBean {
            /**
             * A key containing a colon cannot be a Java field name, so the JSON key is mapped
             * explicitly.
             */
            @SerializedName("im:name")
            private LabelBean name;
            @SerializedName("im:artist")
            private LabelBean artist;
            @SerializedName("im:image")
            private List<ImageBean> image;
            @SerializedName("im:collection")
            private CollectionBean collection;
            /**
             * No prefix, so Gson matches the "title" key by the field name.
             */
            private LabelBean title;

            public LabelBean getName() {
                return name;
            }

            public LabelBean getArtist() {
                return artist;
            }

            /**
             * Images in the feed's order, smallest first.
             */
            public List<ImageBean> getImage() {
                // Because the order is smallest first, the last index holds the largest image.
                return image;
            }

            public CollectionBean getCollection() {
                return collection;
            }

            public LabelBean getTitle() {
                return title;
            }

            /**
             * Every wrapped value is an object of the form {"label": text}; a value missing from
             * the feed leaves this object null.
             */
            public static class LabelBean {
                private String label;

                public String getLabel() {
                    return label;
                }
            }

            /**
             * Has the same shape as LabelBean; each element's label is an image url.
             */
            public static class ImageBean {
                private String label;

                public String getLabel() {
                    return label;
                }
            }

            public static class CollectionBean {
                /**
                 * The album name sits under its own "im:name" inside im:collection.
                 */
                @SerializedName("im:name")
                private LabelBean name;

                public LabelBean getName() {
                    return name;
                }
            }
        }
    }
}
