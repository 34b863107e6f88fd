/*
 * Holds the views of the forum post creation screen as non-null final fields, each set once by the
 * constructor: the title and message text fields, a tag-picking cell, an add-image button, the
 * image attachment list, a loading gauge, a content group and the root container.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.TextField;

public abstract class CommunityForumCreateActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addImageButton;

  @NonNull
  public final TableCell chooseTagButton;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView imageAttachment;

  @NonNull
  public final ProgressBar loadingGauge;

  @NonNull
  public final TextField message;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextField title;

  /**
   * The eight views arrive in field-name order. message and title are both TextField, so only
   * their position tells them apart.
   */
  public CommunityForumCreateActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addImageButton, TableCell chooseTagButton,
      Group contentGroup, RecyclerView imageAttachment, ProgressBar loadingGauge,
      TextField message, ConstraintLayout rootContainer, TextField title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.chooseTagButton = chooseTagButton;
    this.contentGroup = contentGroup;
    this.imageAttachment = imageAttachment;
    this.loadingGauge = loadingGauge;
    this.message = message;
    this.rootContainer = rootContainer;
    this.title = title;
  }
}
