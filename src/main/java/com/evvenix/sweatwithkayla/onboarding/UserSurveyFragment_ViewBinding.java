/*
 * Assigns the fragment's surveyQuestion and answersList from views under the given root, failing
 * if either id is missing or has the wrong type. unbind nulls both fields, and a second call
 * throws because the target is already cleared.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class UserSurveyFragment_ViewBinding implements Unbinder {
  private UserSurveyFragment target;

  public UserSurveyFragment_ViewBinding(UserSurveyFragment target, View source) {
    this.target = target;

    target.surveyQuestion = Utils.findRequiredViewAsType(source, R.id.survey_question, "field 'surveyQuestion'", TextView.class);
    target.answersList = Utils.findRequiredViewAsType(source, R.id.answers_list, "field 'answersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSurveyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyQuestion = null;
    target.answersList = null;
  }
}
