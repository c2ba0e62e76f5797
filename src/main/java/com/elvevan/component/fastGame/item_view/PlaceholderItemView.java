package com.elvevan.component.fastGame.item_view;

/**
 * An empty class with no fields or methods, so it holds no behaviour.
 */
public class PlaceholderItemView {

}
