package feature.mt;

/**
 * What a news request answers to: a view that shows the answer, or why none came.
 */
public interface NewsTarget
{
   void showError( String error );
}
