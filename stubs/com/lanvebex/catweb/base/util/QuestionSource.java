/* Stand-in of the portal's framework: who hears the answer to a question. */
package com.lanvebex.catweb.base.util;

/**
 * Hears the label of the button the user pressed.
 */
public interface QuestionSource
{
    void userAnswered(String userChoice);
}
