/*
 * Wraps a topic list as one entry and keeps the given list reference itself.
 */
package com.rallevik.dragonsformcpe.model;

import java.util.List;

/**
 * The home screen's topic row, one entry of the home list.
 */
public class TopicList {

    public final List<Topic> topics;

    public TopicList(List<Topic> topics) {
        this.topics = topics;
    }
}
