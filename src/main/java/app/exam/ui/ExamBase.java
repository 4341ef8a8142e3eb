package app.exam.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no members; all its behavior comes from AppCompatActivity.
 */
public class ExamBase extends AppCompatActivity {
}
