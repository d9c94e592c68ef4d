/*
 * The static initializer loads the class, creates one instance and looks up its getOAID(Context)
 * method. If any step throws, the fields not yet set stay null, and isSupported reports false.
 * getOaid invokes that method on the shared instance. It returns a result whose oaid is null when
 * the lookup failed, the call threw, or the call returned null.
 */
package device.oaid;

import device.oaid.api.OaidProvider;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the OAID through reflection on the system class com.android.id.impl.IdProviderImpl.
 */
public final class ReflectiveProvider implements OaidProvider {
   public static Object implInstance = null;
   public static Method getOaidMethod = null;
   public static Class<?> implClass = null;

   static {
      try {
         implClass = Class.forName("com.android.id.impl.IdProviderImpl");
         implInstance = implClass.newInstance();
         getOaidMethod = implClass.getMethod("getOAID", new Class[]{Context.class});
      } catch (Exception e) {
         e.getMessage();
      }
   }

   @Override
   public boolean isSupported(Context context) {
      return implClass != null && implInstance != null && getOaidMethod != null;
   }

   @Override
   public OaidProvider.OaidResult getOaid(Context context) {
      try {
         OaidProvider.OaidResult result = new OaidProvider.OaidResult();
         String oaid = null;

         if (implInstance != null && getOaidMethod != null) {
            try {
               Object value = getOaidMethod.invoke(implInstance, context);
               if (value != null) {
                  // A non-String return value throws ClassCastException, which the inner catch
                  // swallows, so oaid stays null.
                  oaid = (String) value;
               }
            } catch (Exception e) {
               // ignore
            }
         }

         result.oaid = oaid;
         return result;
      } catch (Exception e) {
         e.getMessage();
         return null;
      }
   }
}
