/*
 * Key-value setting row keyed by parameter, with the raw text in values and typed getters that
 * parse it again on each call; JsonIgnore keeps those derived getters out of JSON output.
 */
package id.co.ixvorix.asn.finance.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Type;
import org.javers.core.metamodel.annotation.DiffIgnore;

@Entity
@DiffIgnore
@Table(name = "app_setting", schema = "finance")
public class AppSetting {

    @Id
    @Column(name = "parameter", nullable = false)
    @Type(type = "org.hibernate.type.TextType")
    private String parameter;

    @NotNull
    @Column(name = "\"values\"", nullable = false)
    @Type(type = "org.hibernate.type.TextType")
    private String values;

    @Column(name = "remarks")
    @Type(type = "org.hibernate.type.TextType")
    private String remarks;


    @JsonIgnore
    public Integer getValuesInt() {
        // Throws NumberFormatException when the text is not a whole number.
        return Integer.parseInt(values);
    }

    @JsonIgnore
    public Double getValuesDouble() {
        return Double.parseDouble(values);
    }

    @JsonIgnore
    public List<String> getValuesListStr() {

        // Splits on semicolons and drops trailing empty parts, so a;;b gives [a, , b] but a;b;
        // gives [a, b]; wrapping the result in an ArrayList lets callers add or remove items.
        return new ArrayList<>(Arrays.asList(values.split(";")));

    }

    @JsonIgnore
    public LocalTime getValuesTime() {
        return LocalTime.parse(this.values);
    }

    public AppSetting() {

    }

    public AppSetting(String parameter, @NotNull String values, String remarks) {
        this.parameter = parameter;
        this.values = values;
        this.remarks = remarks;
    }
}
