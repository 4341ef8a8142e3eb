package app.exam.ui;

import z0.l_2;

/**
 * Declares no members; all its behavior comes from l_2.
 */
public class ExamBase extends l_2 {
}
