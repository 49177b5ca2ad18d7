CREATE TABLE IF NOT EXISTS detalle_venta (venta INT, fecha DATE, departamento VARCHAR, cantidad INT, precio DECIMAL(12,2), costo DECIMAL(12,2));
