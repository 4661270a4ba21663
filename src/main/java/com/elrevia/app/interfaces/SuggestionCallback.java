/*
 * Single hook, suggestionSelected, handing back the chosen Suggestion object.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.Suggestion;

public interface SuggestionCallback {
    void suggestionSelected(Suggestion suggestion);
}
