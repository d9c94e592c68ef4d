/*
 * Writes one BigDecimal field of an object through a fastjson2 JSONWriter. write emits the field
 * name and value, returning false to skip a null value when WriteNulls is off. writeValue emits
 * only the value. Both use the plain writeDecimal overload when the field has no features and no
 * decimalFormat.
 */
package app.json.field;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public final class BigDecimalFieldWriter<T>
        extends FieldWriterBase<T> {

    public BigDecimalFieldWriter(String fieldName, int ordinal, long features, String format, String label, Field field) {
        super(fieldName, ordinal, features, format, label, BigDecimal.class, BigDecimal.class, field, null);
    }

    @Override
    public boolean write(JSONWriter jsonWriter, T object) {
        BigDecimal value = (BigDecimal) this.getFieldValue(object);

        // 值为 null 且未启用 WriteNulls 时跳过该字段
        if (value == null) {
            // The field's own features are ORed with the writer's, so WriteNulls set on either
            // side keeps a null value in the output.
            final long WriteNulls = (features | jsonWriter.getFeatures()) & JSONWriter.Feature.WriteNulls.mask;
            if (WriteNulls == 0L) {
                // False reports that nothing, not even the field name, was written.
                return false;
            }
        }

        this.writeFieldName(jsonWriter);

        // With no field features and no decimal format, the simpler writeDecimal overload is
        // enough.
        if (features == 0L && decimalFormat == null) {
            jsonWriter.writeDecimal(value);
            return true;
        }

        jsonWriter.writeDecimal(value, features, decimalFormat);
        return true;
    }

    @Override
    public void writeValue(JSONWriter jsonWriter, T object) {
        // Unlike write, a null value is not skipped here and goes straight to writeDecimal.
        BigDecimal value = (BigDecimal) this.getFieldValue(object);

        if (features == 0L && decimalFormat == null) {
            jsonWriter.writeDecimal(value);
            return;
        }

        jsonWriter.writeDecimal(value, features, decimalFormat);
    }
}
