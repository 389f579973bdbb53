package com.quanoza.voottv.recommendation.model;

/**
 * One entry of the subscribed-movies list that PreferenceStore keeps as JSON (saveSubscribedMovies /
 * getSubscribedMovies). Nothing reads its fields yet, so it carries none.
 */
public class RecomendationItem {
}
